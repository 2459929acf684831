package com.prisanex.Rose001;

import android.view.View;

class PrivacyPolicyCloseListener implements View.OnClickListener {
    final PrivacyPolicyActivity activity;

    PrivacyPolicyCloseListener(PrivacyPolicyActivity privacypolicyactivity)
    {
        activity = privacypolicyactivity;
    }

    public void onClick(View view)
    {
        // -1 is Activity.RESULT_OK; it is set before finish so the caller receives it.
        activity.setResult(-1);
        activity.finish();
    }
}
