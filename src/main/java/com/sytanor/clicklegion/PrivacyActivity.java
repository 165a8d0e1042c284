/*
 * Puts a one-time privacy prompt in front of AppActivity. On creation the activity reads a stored
 * flag. If the flag is unset, it shows a dialog that cannot be cancelled, with the policy page in
 * a WebView. Otherwise it jumps straight to AppActivity. Accepting records the flag so later
 * launches skip the dialog, while declining closes the activity without recording anything.
 */
package com.sytanor.clicklegion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;

public class PrivacyActivity extends Activity {

    /**
     * Editor for the same preferences file, created in checkPrivacyAccepted before the dialog
     * exists so the accept handler can write through it.
     */
    private SharedPreferences.Editor editor;

    private void checkPrivacyAccepted() {
        SharedPreferences preferences = getSharedPreferences("is", Activity.MODE_PRIVATE);
        // The default is true, so a fresh install with no stored value counts as not yet accepted.
        boolean notAccepted = preferences.getBoolean("isfer", true);
        editor = preferences.edit();
        if (notAccepted) {
            showPrivacyDialog();
        } else {
            Intent intent = new Intent(PrivacyActivity.this, AppActivity.class);
            startActivity(intent);
            PrivacyActivity.this.finish();
        }
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(view);
        TextView okbtn = view.findViewById(R.id.but_ok);
        TextView returnbtn = view.findViewById(R.id.but_return);

        builder.setCancelable(false);
        builder.create();
        //显示dialog弹窗
        final AlertDialog dialog = builder.show();
        //这段代码的意思就是将白色部分完全设置为透明
        dialog.getWindow().getDecorView().setBackground(null);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                Intent intent = new Intent(PrivacyActivity.this, AppActivity.class);
                startActivity(intent);
                dialog.dismiss();
                PrivacyActivity.this.finish();
                // Storing false here is what makes checkPrivacyAccepted skip the dialog on every
                // later launch.
                editor.putBoolean("isfer", false);
                editor.commit();
            }
        });

        returnbtn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {


                // Declining leaves the flag untouched, so the dialog appears again on the next
                // launch.
                dialog.dismiss();
                PrivacyActivity.this.finish();

            }
        });


        WebView webView = view.findViewById(R.id.webView111);
        WebSettings webSettings = webView.getSettings();
        //允许进行js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //加载资源文件
        webView.loadUrl("file:///android_asset/assets/www/privacy.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        getActionBar().hide();
        checkPrivacyAccepted();
    }
}
