package ch.datatrans.payment;

import java.io.IOException;

/**
 * Client supplier of a function result that deals with business and technical exceptions.
 *
 */
@FunctionalInterface
interface ThrowingSupplier<T> {

    /**
     * Compute a result, or throw an exception if unable to do so.
     *
     * @return
     *     Computed result
     * @throws BusinessException
     *     Business error notification
     * @throws IOException
     *     Technical error notification (IO error)
     */
    T get() throws BusinessException, IOException;

}
