/*
 * Cancels a stored payment card when its token checks allow it, and emits whether it did. A
 * missing stored card list gives an error. Otherwise the card is removed by equality and the list
 * is saved back.
 */
package usecase.coop

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.CardTokenUtils
import io.reactivex.Observable

class PaymentCardCancelUseCase(schedulersFacade: ConfigSourceProvider, private val appPrefsUtil: AppPrefsUtil) :
	ObservableLoader<Boolean, MyCard.PaymentCard>(schedulersFacade) {
	public override fun createObservable(cardForCancelation: MyCard.PaymentCard): Observable<Boolean> {
		return appPrefsUtil.getPaymentCards()
			?.let {
				// Example: with one stored card, both a non-null decrypted token and a valid token
				// are required.
				val hasResult = CardTokenUtils.decryptToken(cardForCancelation) != null &&
					(it.size > 1 || CardTokenUtils.hasValidToken(cardForCancelation))
				if (hasResult) {
					val index = it.indexOf(cardForCancelation)
					if (index != -1) {
						it.removeAt(index)
					}
					appPrefsUtil.setPaymentCards(it)
				}
				Observable.just(hasResult)
			}
			?: Observable.error(Throwable("Payment cards not registered"))
	}
}
