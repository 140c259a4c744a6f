/*
 * Calls backend modules through AppManager's servers and checks what reaches the callbacks. A
 * successful reply is parsed into its view model. A reply with a non-zero error code reaches the
 * error listener as a ServerMessageError carrying that code. A module taken from the logged-in
 * server still sends its calls with the reader's login after the API server is asked for the same
 * module class. Each test waits on the AtomicReference that its callback fills.
 */
package com.prirator.alwaysshow.server;

import com.android.volley.VolleyError;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.base.ServerMessageError;
import com.prirator.alwaysshow.server.model.GetServerURLByVersionViewModel;
import com.prirator.alwaysshow.server.type.EnumAppRegion;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.server.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A module's call goes through the app's request layer to the backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void replyEnvelopeIsParsedIntoTheModel() throws Exception {
        final AtomicReference<GetServerURLByVersionViewModel> reply = new AtomicReference<>();
        AppManager.getApiServer().getModule(CheckModule.class)
                .GetServerURLByVersion(317, EnumAppRegion.CN, reply::set, error -> { });
        TestBackend.await(() -> reply.get() != null);
        assertTrue(reply.get().getServerURL().startsWith("http://127.0.0.1:"));
        // The reply's last version must equal the 317 passed in, which is also the seed version
        // StartChecksTest restores.
        assertEquals(317, reply.get().getLastVersion());
    }

    @Test
    public void nonZeroErrorCodeReachesTheErrorPathWithItsCode() throws Exception {
        final AtomicReference<VolleyError> failure = new AtomicReference<>();
        AppManager.getApiServer().getModule(AccountModule.class)
                .Login("reader", "wrong-password", "", response -> { }, failure::set);
        TestBackend.await(() -> failure.get() != null);
        assertTrue(failure.get() instanceof ServerMessageError);
        // The code is read from ServerMessageError's public ErrorCode field and compared with the
        // enum's numeric code.
        assertEquals(ErrorCode.Account_PassWordError.getCode(), ((ServerMessageError) failure.get()).ErrorCode);
    }

    @Test
    public void aModuleKeepsItsServerWhenAnotherServerTakesTheSameModule() throws Exception {
        AppManager.initialize(BaseApplication.instance);
        TestBackend.loginReader();
        final AtomicReference<UserInfoViewModel> user = new AtomicReference<>();
        final AtomicReference<VolleyError> failure = new AtomicReference<>();
        AccountModule signedIn = AppManager.getLoggedInServer().getModule(AccountModule.class);
        // The API server is asked for the same module class after signedIn was taken, and signedIn
        // must not be moved to that server.
        AppManager.getApiServer().getModule(AccountModule.class);
        signedIn.UserInfo(user::set, failure::set);
        TestBackend.await(() -> user.get() != null || failure.get() != null);
        // A non-null failure means the call lost the reader's login, so the assertion message
        // prints that error.
        assertNull("the request went without the reader's token: " + failure.get(), failure.get());
    }
}
