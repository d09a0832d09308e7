package top.daltelix.widget.bannerholder.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * This list is owned by the caller and is read live, so changes show after
     * notifyDataSetChanged.
     */
    private List<View> ivData;

    public BannerAdapter(List<View> ivData) {
        this.ivData = ivData;
    }

    @Override
    public int getCount() {
        return ivData.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(ivData.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(ivData.get(position));
        return ivData.get(position);
    }
}
