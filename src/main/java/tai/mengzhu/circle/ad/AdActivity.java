package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that show ads. No ad network is linked: this is the plain stand-in where the
 * ads would be, so the banner stays empty and the ad step before the next question goes straight
 * on.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The ad shown between two questions; with none to show, the screen moves on at once.
     */
    protected void showNextAd() {
        showNextAfterAd();
    }

    protected abstract void showNextAfterAd();

    /**
     * Where the banner would load into container; there is none, so both stay empty.
     */
    protected void showBannerAd(FrameLayout container, ViewGroup bannerView) {
    }
}
