package usecase.coop

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.CardTokenUtils
import yk.j_2

class PaymentCardCancelUseCase(schedulersFacade: ConfigSourceProvider, private val appPrefsUtil: AppPrefsUtil) :
	ObservableLoader<Boolean, MyCard.PaymentCard>(schedulersFacade) {
	public override fun createObservable(cardForCancelation: MyCard.PaymentCard): j_2<Boolean> {
		return appPrefsUtil.getMyCards()
			?.let {
				// Cancelling succeeds only if the token decrypts, and either another card stays
				// registered or this card's token is still valid.
				val hasResult = CardTokenUtils.decryptCardToken(cardForCancelation) != null &&
					(it.size > 1 || CardTokenUtils.hasValidToken(cardForCancelation))
				if (hasResult) {
					// A card that is not in the list still counts as success, and the list is
					// saved unchanged.
					val index = it.indexOf(cardForCancelation)
					if (index != -1) {
						it.removeAt(index)
					}
					appPrefsUtil.setMyCards(it)
				}
				j_2.E(hasResult)
			}
			?: j_2.t(Throwable("Payment cards not registered"))
	}
}
