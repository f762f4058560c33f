/*
 * Carries the state of an employee card onboarding request for observers: loading with no data,
 * success with the response, or error with the throwable. Each factory sets at most one of
 * response and throwable, and leaves both null for loading.
 */
package app.result2

import app.api.dto.OnboardingEmployeeCardResponse
import com.mimetec.ssc.domain.vmResponse.Status

class OnboardingEmployeeCardState(
    val status: Status,
    val response: OnboardingEmployeeCardResponse?,
    val throwable: Throwable?
) {

    companion object {

        fun loading(): OnboardingEmployeeCardState {
            return OnboardingEmployeeCardState(Status.LOADING, null, null)
        }

        fun success(onboardingEmployeeCardResponseDO: OnboardingEmployeeCardResponse): OnboardingEmployeeCardState {
            return OnboardingEmployeeCardState(Status.SUCCESS, onboardingEmployeeCardResponseDO, null)
        }

        fun error(throwable: Throwable): OnboardingEmployeeCardState {
            return OnboardingEmployeeCardState(Status.ERROR, null, throwable)
        }
    }

}
