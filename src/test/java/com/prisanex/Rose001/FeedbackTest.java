/*
 * Checks FeedBackActivity. With a Google account present and GET_ACCOUNTS granted, the email field
 * is prefilled with the account name. A valid submit opens a mail chooser carrying the message in
 * a mailto intent and clears the message field. An empty message or a malformed address shows a
 * toast and starts nothing. submit() fills both fields, taps submit and idles the looper so toasts
 * and intents are in place before the checks.
 */
package com.prisanex.Rose001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    private void submit(FeedBackActivity feedback, String email, String text) {
        feedback.emailField.setText(email);
        feedback.messageField.setText(text);
        feedback.findViewById(R.id.tvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountEmailFillsTheFieldAndAValidMessageOpensTheMailChooser() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@mail.example", "com.google"));
        // The permission is granted before setup because the field is expected to be filled when
        // the activity is created.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("user@mail.example", feedback.emailField.getText().toString());

        submit(feedback, "user@mail.example", "Nice roses");
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Nice roses", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Sending clears the message field but not the email field.
        assertEquals("", feedback.messageField.getText().toString());
    }

    @Test
    public void emptyMessageOrInvalidEmailShowsAMessageAndSendsNothing() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        while (shadowOf(feedback).getNextStartedActivity() != null) {
            // drops the account permission request
        }
        // The email is valid here, so only the empty message triggers the toast.
        submit(feedback, "user@mail.example", "");
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        // "user@" has no domain part and is rejected even though the message is present.
        submit(feedback, "user@", "Nice roses");
        assertEquals("Please enter valid Email address.", ShadowToast.getTextOfLatestToast());
        // Neither rejected submit started an activity.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}
