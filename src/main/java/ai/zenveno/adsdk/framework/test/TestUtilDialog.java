/*
 * Shows a small activity sized like a dialog with a list of test actions. show launches it from
 * the application context, and onCreate inflates the layout, sizes the root view from the display
 * and installs the adapter. Tapping the single row attaches this activity to IapHelper and starts
 * Billing.consumeAll with a ConsumeCallback bound to it.
 */
package ai.zenveno.adsdk.framework.test;

import ai.zenveno.adsdk.R;
import ai.zenveno.adsdk.framework.ContextUtils;
import ai.zenveno.adsdk.iap.Billing;
import ai.zenveno.adsdk.iap.util.IapHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TestUtilDialog extends Activity implements AdapterView.OnItemClickListener {
    private View mRootView;
    private ListView mListView;

    private ProductListAdapter createAdapter() {
        List<MessageItem> adapterData = new ArrayList<>();
        // The list holds one item, so position 0 is the only row onItemClick can receive.
        adapterData.add(new MessageItem("Consume all iap product."));

        return new ProductListAdapter(adapterData);
    }

    public static void show() {
        Intent dialogIntent = new Intent(ContextUtils.application, TestUtilDialog.class);
        // The application context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // when starting an activity from such a context.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextUtils.application.startActivity(dialogIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        mRootView = findViewById(R.id.rootView);
        mListView = findViewById(R.id.listView);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The root view is set to 80% of the display width and 60% of its height, truncated to
        // whole pixels; a 1080×1920 display gives 864×1152.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.8d), (int) (dm.heightPixels * 0.6d));
        mRootView.setLayoutParams(layoutParams);

        mListView.setAdapter(createAdapter());
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {
            IapHelper.attachActivity(this);
            Billing.consumeAll(new ConsumeCallback(this));
        }
    }
}
