package com.zenrofen.etdriver.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrofen.etdriver.AppTestBase;
import com.zenrofen.etdriver.ui.activity.UserActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The user centre as MainActivity opens it (ll_more), on the page its "currentItem" extra picks. */
abstract class UserPageTest extends AppTestBase {
    /** The intent that started the screen the last follow() built. */
    Intent started;

    UserActivity openPage(int page) {
        loginAs(DRIVER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class);
        if (page > 0) intent.putExtra("currentItem", page);
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    static View page(UserActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName() + " not built");
    }

    /** Builds the screen that `from` started last, which must be of this class. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        started = nextStarted(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands what `callee` set as its result back to `caller`, which started it with `intent`. */
    static void result(Activity caller, Intent intent, Activity callee) {
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Sets the open date picker's wheels (year, month 1-12, day) and confirms. */
    static void pick(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
