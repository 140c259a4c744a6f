/*
 * Signs a user in with a Google account and gathers the result into an ExternalLoginData for a
 * LoginCallback. init must run first with an Activity, because it keeps that Activity and builds
 * the sign-in client that login uses. login starts the sign-in screen, and the host activity has
 * to forward its results to onActivityResult. A successful sign-in fills loginData from the
 * account, and an AsyncTask then fetches an OAuth access token with GoogleAuthUtil. If consent is
 * needed, the authorization screen opens and the fetch repeats on its OK result; outcomes reach
 * the listener on the UI thread.
 */
package com.prirator.alwaysshow.social.google;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.prirator.base.social.ExternalLoginData;
import com.prirator.base.social.SocialPlatform;
import com.prirator.base.social.SocialShareService;
import com.prirator.base.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GoogleLoginHelper implements SocialShareService {
    /**
     * Request codes for the sign-in and consent screens; onActivityResult claims only these two,
     * so the host must not reuse them for its own requests.
     */
    public static final int REQUEST_SIGN_IN = 101;
    public static final int REQUEST_AUTHORIZE = 102;
    /**
     * Scope string handed to GoogleAuthUtil.getToken; the oauth2: prefix asks for an OAuth access
     * token for the listed scope.
     */
    private static String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.login";

    private Activity activity;
    private GoogleSignInClient signInClient;

    /**
     * Set after sign-in and reused by fetchAuthToken when it retries after consent.
     */
    private Account account;
    private ExternalLoginData loginData;

    private LoginCallback listener;

    @Override
    public void init(Context context) {
        // The cast throws ClassCastException unless context is an Activity, which
        // startActivityForResult and runOnUiThread need later.
        activity = (Activity) context;
        signInClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
    }

    @Override
    public boolean isAvailable(Context context, SocialPlatform platform) {
        return false;
    }

    @Override
    public void login(Context context, SocialPlatform platform, int loginSource, LoginCallback callback) {
        listener = callback;

        // Clears the previously signed-in account so each login starts a fresh sign-in.
        signInClient.signOut();
        Intent i = signInClient.getSignInIntent();
        activity.startActivityForResult(i, REQUEST_SIGN_IN);

        // loginData is replaced on every login. It is created after the screen is launched but
        // before its result can arrive, since results come back later through onActivityResult.
        loginData = new ExternalLoginData();
        loginData.loginAction = loginSource;
        loginData.platformName = platform.name();
    }

    @Override
    public void shareText(Context context,
                          SocialPlatform platform,
                          String contentId,
                          String authorId,
                          String title,
                          String description,
                          String url,
                          List<CustomShareItem> customData,
                          ShareCallback callback) {
    }

    @Override
    public void shareWithImage(Context context,
                               SocialPlatform platform,
                               String contentId,
                               String authorId,
                               File imgFile,
                               String title,
                               String description,
                               List<CustomShareItem> customData,
                               ShareCallback callback) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for the two request codes handled here so the caller knows the result was
        // consumed; any other code yields false.
        if (requestCode == REQUEST_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (listener != null)
                    listener.onCancel();
            } else {
                // Any result code other than OK or CANCELED is reported as a generic error string.
                if (listener != null)
                    listener.onError("Error");
            }
            return true;
        }
        if (requestCode == REQUEST_AUTHORIZE) {
            if (resultCode == Activity.RESULT_OK) {
                // OK from the consent screen means access was granted, so the token fetch runs
                // again with the account saved in handleSignInResult.
                fetchAuthToken();
                Logger.log("Hello");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (listener != null)
                    listener.onCancel();
            } else {
                if (listener != null)
                    listener.onError("Error");
            }
            return true;
        }
        return false;
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; its message goes to onError and
            // no token is fetched.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loginData.userId = account.getId();
            // The photo URL can be null, in which case userIcon is left unset.
            if (account.getPhotoUrl() != null) {
                loginData.userIcon = account.getPhotoUrl().toString();
            }
            loginData.userName = account.getDisplayName();
            // This token is replaced by the OAuth token once fetchAuthToken succeeds.
            loginData.token = account.getIdToken();
            this.account = account.getAccount();
            fetchAuthToken();
        } catch (ApiException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    private void fetchAuthToken() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    String token = GoogleAuthUtil.getToken(activity,
                            account,
                            SCOPE);
                    loginData.token = token;

                    notifySuccess();

                } catch (UserRecoverableAuthException userRecoverableAuthException) {
                    // Consent is required: the authorization screen starts with REQUEST_AUTHORIZE,
                    // and onActivityResult retries this fetch when it returns OK. This catch must
                    // come before GoogleAuthException, of which it is a subclass.
                    activity.startActivityForResult(userRecoverableAuthException.getIntent(),
                            REQUEST_AUTHORIZE);
                } catch (IOException transientEx) {
                    // Network failures and other auth failures both reach onError with the
                    // exception message.
                    transientEx.printStackTrace();
                    notifyFailure(transientEx.getMessage());
                } catch (GoogleAuthException fatalException) {
                    fatalException.printStackTrace();
                    notifyFailure(fatalException.getMessage());
                }
                return null;
            }
        }.execute((Void) null);
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    private void notifySuccess() {
        // Listener calls are posted to the UI thread because the token fetch finishes on a
        // background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess(loginData);
                }
            }
        });
    }

    private void notifyFailure(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }
}
