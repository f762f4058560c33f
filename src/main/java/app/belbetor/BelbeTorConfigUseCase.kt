package app.belbetor

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import com.google.gson.k_2
import retail.MainApi
import yk.j_2

class BelbeTorConfigUseCase(
	belbeTorServiceRepo: MainApi,
	schedulersFacade: ConfigSourceProvider,
): ObservableLoader<k_2, Any?>(schedulersFacade) {
	private val repo: MainApi = belbeTorServiceRepo

	/**
	 * The params value is ignored, so every call issues the same fetchTerminals request.
	 */
	override fun createObservable(params: Any?) : j_2<k_2> {
		return repo.fetchTerminals().n()
	}
}
