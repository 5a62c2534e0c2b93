/*
 * Handles clicks on the about screen, with actionId choosing the effect: 0 closes the activity, 1
 * opens one fixed web page in a viewing app, and any other value opens a second fixed page.
 */
package app.alerts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.ResultKt;
import rs.solbera.lite.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int actionId;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.actionId) {
            case 0:
                aboutActivity.finish();
                break;
            case 1: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://openai.com"));
                // startActivity is wrapped so that anything it throws, such as having no app to
                // view the link, is caught and turned into a failure value that is dropped. The
                // click then does nothing and the screen stays open.
                try {
                    aboutActivity.startActivity(intent);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            }
            default: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://ncaradio.org"));
                try {
                    aboutActivity.startActivity(intent);
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            }
        }
    }
}
