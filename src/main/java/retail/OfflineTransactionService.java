/*
 * Declares offline transaction calls for creating, submitting lines, looking up, updating,
 * confirming, cancelling and refunding. Every result has the same line-item type, so the type
 * alone does not show which operation produced a value. Several methods share identical parameter
 * lists, so the compiler cannot catch a call sent to the wrong one.
 */
package retail;

import com.mimetec.ssc.domain.models.basket.BasketItemExtra;
import com.mimetec.ssc.domain.models.basket.OfflineRetailTransactionLineItem;

import java.util.HashMap;

import io.reactivex.Single;

/**
 * Every call returns an Single of OfflineRetailTransactionLineItem. Parameters are unnamed strings,
 * so only their position ties an argument to its meaning, and swapped arguments still compile.
 */
public interface OfflineTransactionService
{
    /**
     * Takes the same strings and map, in the same order, as createTransactionWithReference, with a
     * BasketItemExtra added as the last argument.
     */
    public abstract Single<OfflineRetailTransactionLineItem> createTransactionWithPayment( String paramString1, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap, String paramString5, String paramString6, BasketItemExtra paramBasketItemExtra );

    public abstract Single<OfflineRetailTransactionLineItem> createTransactionWithReference( String paramString1, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap, String paramString5, String paramString6 );

    /**
     * Takes four strings, the map and a BasketItemExtra, without the fifth and sixth strings that
     * the other create calls take.
     */
    public abstract Single<OfflineRetailTransactionLineItem> createTransactionWithoutReference( String paramString1, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap, BasketItemExtra paramBasketItemExtra );

    /**
     * cancelTransaction, confirmTransaction and refundTransaction each take four strings, so a
     * call routed to the wrong one of them still compiles.
     */
    public abstract Single<OfflineRetailTransactionLineItem> cancelTransaction( String paramString1, String paramString2, String paramString3, String paramString4 );

    public abstract Single<OfflineRetailTransactionLineItem> confirmTransaction( String paramString1, String paramString2, String paramString3, String paramString4 );

    /**
     * Takes two strings, while lookupTransaction takes three.
     */
    public abstract Single<OfflineRetailTransactionLineItem> fetchTransaction( String paramString1, String paramString2 );

    public abstract Single<OfflineRetailTransactionLineItem> refundTransaction( String paramString1, String paramString2, String paramString3, String paramString4 );

    /**
     * Takes ten strings in a row, the longest list here, so argument order is the only guard
     * against mix-ups.
     */
    public abstract Single<OfflineRetailTransactionLineItem> updateTransactionDetails( String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10 );

    public abstract Single<OfflineRetailTransactionLineItem> lookupTransaction( String paramString1, String paramString2, String paramString3 );

    /**
     * Has the same parameter list as submitTransactionLineUpdate, so the compiler cannot tell the
     * two apart by their arguments.
     */
    public abstract Single<OfflineRetailTransactionLineItem> submitTransactionLine( String paramString1, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap );

    public abstract Single<OfflineRetailTransactionLineItem> submitTransactionLineUpdate( String paramString1, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap );
}
