package ch.datatrans.payment;

import android.content.Context;

/**
 * Contains a set of localized UI text constants such as button captions.
 */
public interface LocalizedStrings {

    /**
     * @param ctx the context from which the strings can be retrieved
     * @return the title
     */
    String getTitle(Context ctx);

    /**
     * @param ctx the context from which the strings can be retrieved
     * @return caption of the pay button
     */
    String getPayButton(Context ctx);

    /**
     * @param ctx the context from which the strings can be retrieved
     * @return caption of the cancel button
     */
    String getCancelButton(Context ctx);

    /**
     * @param ctx the context from which the strings can be retrieved
     * @return error message
     */
    String getErrorMessage(Context ctx);

    /**
     * @param ctx the context from which the strings can be retrieved
     * @return loading message
     */
    String getLoadingMessage(Context ctx);

}
