/*
 * Builds the lists a promotions overview shows from the stored PCE transaction: rebate lines per
 * promotion rule, coupon selections and frequent shopper points. Each reader takes the first
 * retail transaction in the stored response, casts it to PceRetailTransaction and walks its line
 * items, sale return line items and modifiers. getRebateItems uses sumRuleAmount for per-rule
 * totals. It also calls hasCompleteLoyaltyData, which reads a preferences object cached in the
 * companion object rather than the AppPrefsUtil passed in. That cached object is the only state
 * shared between calls.
 */
package app.retail.promotions

import android.content.Context
import app.config2.EmployeeRebateMarkSetting
import app.config2.ConfigValue
import app.prefs.PreferencesProvider
import app.saleitem.PceRetailTransaction
import app.saleitem.RetailTransactionLineItem2
import app.transaction2.TransactionExtraInformationHelper
import ch.coop.passabene.R
import com.mimetec.selfscanningservice.pce.PceRetailTransactionPromotionPriceDerivationRule
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import masking.MaskFormatter

class RebateSummary {
    companion object {
        private var prefs: AppPrefsUtil? = null

        /**
         * Creates the preferences wrapper on the first call only. Later calls return the same
         * instance, whatever context they pass.
         */
        private fun loadPrefs(context: Context): AppPrefsUtil? {
            if (prefs == null) {
                prefs = AppPrefsUtil(
                    PreferencesProvider.getSharedPreferences(context),
                    Gson()
                )
            }
            return prefs
        }

        /**
         * Gathers every coupon number on the coupon modifiers of the first retail transaction, in
         * order and with duplicates. An absent PCE transaction or null lists give an empty list.
         * It throws if the retail transaction list is empty or its first entry is not a
         * PceRetailTransaction.
         */
        private fun collectCouponNumbers(prefs: AppPrefsUtil) : ArrayList<String> {
            val den = ArrayList<String>()
            prefs.pceTransaction?.apply {
                ((retailTransactionList[0]) as PceRetailTransaction).retailTransactionLineItemList?.forEach {
                    it.saleReturnLineItemList?.forEach {  slir ->
                        slir.saleReturnLineItemModifierCouponList?.forEach { coupon ->
                            den.add(coupon.couponNumber)
                        }
                    }
                }
            }
            return den
        }

        fun getPromotionSelections(appPrefsUtil: AppPrefsUtil): ArrayList<Pair<String,Boolean>> {
            // Pairs each coupon number stored with the transaction with whether the PCE response contains it.
            val den = ArrayList<Pair<String,Boolean>>()
            val denyList = collectCouponNumbers(appPrefsUtil)
            appPrefsUtil.currentTransaction?.apply {
                // Starts empty, so a missing or empty stored coupon string produces no pairs.
                var taduma: Set<String> = HashSet<String>()
                TransactionExtraInformationHelper.getPhysicalCoupon(this)?.apply {
                    if (isNotEmpty())
                        // The stored value is parsed as a JSON array into a set, which drops
                        // duplicates; for example ["A","A","B"] yields two entries.
                        taduma = Gson().fromJson<Set<String>>(this, object : TypeToken<HashSet<String>>() {}.type)
                }
                taduma?.forEach { candidate ->
                    candidate?.apply {
                        den.add(Pair(candidate, denyList.contains(candidate)))
                    }
                }
            }
            return den
        }

        /**
         * Collects the rebate lines per promotion rule. Amounts of rules without the prohibit-print flag
         * are summed into one leading rebate line.
         */
        fun getRebateItems(appPrefsUtil: AppPrefsUtil, mContext : Context): ArrayList<Pair<String, Double>> {
            val rv = ArrayList<Pair<String, Double>>()

            val juma =   appPrefsUtil.pceTransaction
            juma?.apply {
                var oatRedeem = 0.0
                ((retailTransactionList[0]) as PceRetailTransaction).retailTransactionPromotionPriceDerivationRuleList?.forEach {
                      // Total of this rule's modifier amounts across all lines. A rule that
                      // matches no modifier gives 0.0 and is skipped below.
                      val summendurchdenNetten = sumRuleAmount(((retailTransactionList[0]) as PceRetailTransaction).retailTransactionLineItemList, it)
                    if (summendurchdenNetten != 0.0) {

                        // Only an explicit true flag takes this branch. A null or false flag folds
                        // the amount into oatRedeem.
                        if (it.prohibitPrintFlag != null && it.prohibitPrintFlag!!) {
                            // The employee rebate mark may match either the rule description or
                            // xxCustom03. Such a line is labelled with the mark itself and is
                            // added only when hasCompleteLoyaltyData returns true; otherwise it is
                            // dropped.
                            if (ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE) == it.priceDerivationRuleDescription ||
                                ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE) == it.xxCustom03) {
                                if (hasCompleteLoyaltyData(mContext)) { //Rabatte (OAT Redeem)
                                    rv.add(Pair(ConfigValue.get(EmployeeRebateMarkSetting.INSTANCE), summendurchdenNetten))
                                }
                            } else {    // not Rabatte (OAT Redeem) ==> other rebate;
                                rv.add(
                                    Pair(
                                        it.receiptPrinterName,
                                        summendurchdenNetten
                                    )
                                )
                            }
                        } else {
                            // Example: two unflagged rules summing -1.20 and -0.80 produce one
                            // combined line of -2.00.
                            oatRedeem += summendurchdenNetten
                        }
                    }
                }
                if (oatRedeem != 0.0) {
                    // Inserted at index 0 after the loop, so the combined line comes before every
                    // per-rule line.
                    rv.add(0, Pair(mContext.getString(R.string.valtevo_overview_item_rebate_title), oatRedeem))
                }
            }
            return rv
        }

        /**
         * Adds the amount of every retail price modifier whose rule ID equals the rule key's ID,
         * across all line items. Null lists at any level contribute nothing, and a null item list
         * gives 0.0. Example: modifiers of -0.50 and -1.00 for the rule on two lines give -1.50.
         */
        fun sumRuleAmount(
            lineItems: List<RetailTransactionLineItem2>?,
            rule: PceRetailTransactionPromotionPriceDerivationRule
        ) = lineItems?.fold(0.0) { acc, item ->
            item.saleReturnLineItemList?.fold(acc) { acc1, lineitem ->
                lineitem.retailPriceModifierList?.fold(acc1) { acc2, pm ->
                    if (rule.key.priceDerivationRuleID.equals(pm.priceDerivationRuleID)) (pm.amount.toDouble() + acc2)
                    else acc2
                } ?: acc1
            } ?: acc
        } ?: 0.0

        /**
         * Collects the frequent shopper points of all sale return line items.
         */
        fun getFrequentShopperPoints(appPrefsUtil: AppPrefsUtil): ArrayList<Pair<String, Double>> {
            val rv = ArrayList<Pair<String, Double>>()
            appPrefsUtil.pceTransaction?.apply {
                ((retailTransactionList[0]) as PceRetailTransaction).retailTransactionLineItemList?.forEach {
                    // Adds one pair per frequent shopper points modifier, holding its rule ID and
                    // earned count. Pairs with the same rule ID are not merged.
                    it.saleReturnLineItemList?.forEach { ritem ->
                        ritem.frequentShopperPointsModifierList?.forEach { freqcard ->
                            rv.add(
                                Pair(
                                    freqcard.priceDerivationRuleID, freqcard.frequentShopperPointsEarnedCount
                                )
                            )
                        }
                    }
                }
            }
            return rv
        }

        /**
         * Adds up the earned counts returned by getFrequentShopperPoints. With no modifiers the
         * result is 0.0.
         */
        fun getTotalRebate(appPrefsUtil: AppPrefsUtil): Double {
            val fsp = getFrequentShopperPoints(appPrefsUtil)
            return if (fsp.isNotEmpty()) fsp.fold(0.0) { summer, pair ->
                pair.second + summer
            } else 0.0
        }

        /**
         * True only when the cached preferences exist, the employee card flag is exactly true, and
         * both the digital employee card number and the employee number are non-empty. A null or
         * false flag gives false.
         */
        fun hasCompleteLoyaltyData(mContext: Context): Boolean {
            return loadPrefs(mContext)?.run {
                isEmployeeCardActive == true && transactionExtraInfo.digitalEmployeeCardNumber.isNotEmpty() && transactionExtraInfo.employeeNumber.isNotEmpty()
            } == true
        }

        /**
         * Applies a mask to a card number: '#' takes the next card number character, '•' skips one.
         */
        fun maskCardNumber(cardNumber: String, mask : String): String = MaskFormatter.applyMask(cardNumber, mask)
    }
}
