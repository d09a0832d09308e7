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
        // The page shown may no longer be in the list, which can have changed since.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose view has left the list is dropped, and the list's new views are shown.
        int position = ivData.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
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
