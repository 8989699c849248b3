package com.easy.he;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.easy.app.DataCallback;
import com.easy.app.LoginModel2;
import com.easy.he.bean.LoginBean;
import com.easy.he.global.HeGlobal;

import standin.server.StandInServer;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server once, before the app reads its hosts, and helps tests wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start();
        }
    }

    @Before
    public void forgetCachedLogin() {
        HeGlobal.initLoginBean();
    }

    /**
     * Requests still running would answer into the next test.
     */
    @After
    public void cancelRequests() {
        com.lzy.okgo.OkGo.getInstance().cancelAll();
    }

    /**
     * Runs the main looper until the condition holds: the server answers on OkHttp's threads and
     * the answer is delivered on the main thread.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * The next activity the app started, as an Intent, or null.
     */
    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /**
     * Logs in through the app's own login model (captcha, then mobile login) and caches the
     * login as the login screen does.
     */
    protected static LoginBean loginAs(String mobile) {
        LoginModel2 model = new LoginModel2();
        String[] sent = new String[1];
        model.getCode(mobile, callback(r -> sent[0] = "ok"));
        idleUntil(() -> sent[0] != null);
        LoginBean[] bean = new LoginBean[1];
        model.loginByMobile(mobile, server.lastCaptcha(mobile), "test", callback(r -> bean[0] = r));
        idleUntil(() -> bean[0] != null);
        HeGlobal.insertLoginBean(bean[0]);
        HeGlobal.getLoginBean();
        return bean[0];
    }

    private static <T> DataCallback<T> callback(java.util.function.Consumer<T> onSuccess) {
        return new DataCallback<T>() {
            @Override
            public void onSuccessed(T t) {
                onSuccess.accept(t);
            }

            @Override
            public void onError(int errorCode, String message) {
                fail(message);
            }
        };
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view whose text is exactly this, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list (rv_content) of the screen's fragment of this kind, waiting for the fragment. */
    protected static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> kind) {
        if (screen.getSupportFragmentManager().getFragments().stream().noneMatch(kind::isInstance)) {
            idleUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(kind::isInstance));
        }
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Shows a board of the main screen as a user does: its section in tab_segment, then its type in
     * sub_tabs (null where the section has one board). Gives the board's list.
     */
    protected static RecyclerView showBoard(FragmentActivity main, String section, String type) {
        withText(main.findViewById(R.id.tab_segment), section).performClick();
        if (type != null) {
            withText(main.findViewById(R.id.sub_tabs), type).performClick();
        }
        ViewPager pager = main.findViewById(R.id.viewpager);
        Fragment board = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        idleUntil(() -> board.getView() != null);
        return board.getView().findViewById(R.id.rv_content);
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
