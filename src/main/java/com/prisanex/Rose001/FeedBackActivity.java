/*
 * Collects user feedback. initViews wires the toolbar and submit control and pre-fills the email
 * field from the device's com.google accounts. sendFeedback hands the message to a mail app
 * through an ACTION_SENDTO chooser. From Android 6.0 reading accounts needs GET_ACCOUNTS at
 * runtime, so checkAccountPermission either allows an immediate fill or asks under request code
 * 124, and onRequestPermissionsResult completes the fill once it is granted.
 */
package com.prisanex.Rose001;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class FeedBackActivity extends android.support.v7.app.AppCompatActivity {

    Toolbar toolbar;
    EditText emailField, messageField;
    TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Feedback");
        toolbar.setNavigationOnClickListener(new FeedBackCloseListener(this));

        emailField = (EditText) findViewById(R.id.etEmail);
        messageField = (EditText) findViewById(R.id.etText);
        submitButton = (TextView) findViewById(R.id.tvSubmit);
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));

        // Below API 23 GET_ACCOUNTS is granted at install, so the fill runs at once; from API 23
        // it runs here only if already granted, otherwise after the permission dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAccountPermission()) {
                fillAccountEmail();
            }
        } else {
            fillAccountEmail();
        }
    }


    public void sendFeedback(String message) {

        // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode("feedback@mail.example")));
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedbacks");
        i.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(Intent.createChooser(i, "Send email via..."));

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
        // The message box is cleared whether a mail app was opened or the toast was shown.
        messageField.setText("");
    }

    public void fillAccountEmail() {

        AccountManager accountManager = AccountManager.get(FeedBackActivity.this);
        Account[] emailAccount = accountManager.getAccountsByType("com.google");
        // Each account overwrites the field, so with several accounts the last one returned stays;
        // with none the field keeps its earlier text.
        for (Account account : emailAccount) {
            emailField.setText(account.name);
            emailField.setSelection(emailField.getText().length());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 passes RESULT_OK back and closes this
        // screen; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 124:
                // Fills the email only when the single requested permission came back granted; a
                // denial leaves the field untouched.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fillAccountEmail();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Returns true when GET_ACCOUNTS is already held; otherwise it opens the permission dialog and
     * returns false at once, with the answer arriving later in onRequestPermissionsResult.
     */
    public boolean checkAccountPermission() {
        boolean allowed = true;
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            allowed = false;
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, 124);
        }
        return allowed;
    }
}
