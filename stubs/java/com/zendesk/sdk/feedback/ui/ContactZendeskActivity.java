package com.zendesk.sdk.feedback.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Zendesk support SDK's contact screen: it shows a {@link ContactZendeskFragment}
 * tagged with this class's simple name.
 */
public class ContactZendeskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), new ContactZendeskFragment(), ContactZendeskActivity.class.getSimpleName())
                    .commit();
        }
    }
}
