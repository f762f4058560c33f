package links

import app.config2.CoopAppUrlSetting
import app.config2.ConfigValue

/** Links into the companion apps, as the global configuration gives them. */
object AppLinks {

    /** Where the companion app shows the customer's receipts (the configured Coop app link). */
    @JvmStatic
    fun getReceiptsLink(): String = ConfigValue.get(CoopAppUrlSetting.INSTANCE)
}
