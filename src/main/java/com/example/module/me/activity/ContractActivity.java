/*
 * Shows the contact-us layout; its only behaviour is the back row, which closes the screen.
 */
package com.example.module.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.module.common.base.BaseActivity;
import com.example.module.me.R;

/*联系我们*/

public class ContractActivity extends BaseActivity {
    private RelativeLayout backRat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_us_activity);
        initViews();

    }

    public void initViews() {
       backRat= (RelativeLayout) findViewById(R.id.backRat);
        // Finishing the activity returns to the previous screen on the back stack.
        backRat.setOnClickListener(v -> ContractActivity.this.finish());
    }
}
