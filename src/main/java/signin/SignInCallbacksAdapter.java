/*
 * Concrete stub whose onSignInResponse is empty, so every response is dropped.
 */
package signin;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    public void onSignInResponse(SignInResponse response) {
    }
}
