/*
 * Binds loan records to rows of jiludaikuan_lv_item, filling in name, rate, amount, date, term and
 * logo, and wiring two buttons per row. The phone button opens a confirmation dialog whose
 * positive button starts a direct call intent. The check button opens WebViewActivity with the
 * record's murl passed under the "url" extra. Rows are recycled through a ViewHolder in the view
 * tag, and both click listeners are reassigned on every bind. This way a recycled row acts on the
 * record it currently shows, not the one it was first created for.
 */
package com.milalio.jiekuanwang.jisuban.ui.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.ui.activity.WebViewActivity;
import com.milalio.jiekuanwang.jisuban.ui.entity.JiLuDaiKuan_entity;
import com.milalio.jiekuanwang.jisuban.ui.utils.MyImageLoader;

import java.util.ArrayList;

public class JiLuDaiKuanAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JiLuDaiKuan_entity> jiLuDaiKuan_entityArrayList;
    private LayoutInflater layoutInflater;

    public JiLuDaiKuanAdapter(Context context, ArrayList<JiLuDaiKuan_entity> jiLuDaiKuan_entityArrayList){
        this.context = context;
        this.jiLuDaiKuan_entityArrayList = jiLuDaiKuan_entityArrayList;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list is reported as zero rows, so no row is ever requested from it.
        return jiLuDaiKuan_entityArrayList==null?0:jiLuDaiKuan_entityArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return jiLuDaiKuan_entityArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null){
            view = layoutInflater.inflate(R.layout.jiludaikuan_lv_item,null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = (ImageView) view.findViewById(R.id.jiludaikuan_lv_item_img_logo);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.jiludaikuan_lv_item_tv_name);
            viewHolder.tv_rate = (TextView) view.findViewById(R.id.jiludaikuan_lv_item_tv_rate);
            viewHolder.tv_money = (TextView) view.findViewById(R.id.jiludaikuan_lv_item_tv_money);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.jiludaikuan_lv_item_tv_time);
            viewHolder.tv_term = (TextView) view.findViewById(R.id.jiludaikuan_lv_item_tv_term);
            viewHolder.btn_check = (Button) view.findViewById(R.id.jiludaikuan_lv_item_btn_check);
            viewHolder.btn_phone = (Button) view.findViewById(R.id.jiludaikuan_lv_item_btn_phone);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // All six getters must return non-null, since each result is trimmed without a check.
        String logo = jiLuDaiKuan_entityArrayList.get(i).getLogo().trim();
        String name = jiLuDaiKuan_entityArrayList.get(i).getName().trim();
        String rate = jiLuDaiKuan_entityArrayList.get(i).getRate().trim();
        String money = jiLuDaiKuan_entityArrayList.get(i).getMoney().trim();
        String time = jiLuDaiKuan_entityArrayList.get(i).getTime().trim();
        String term = jiLuDaiKuan_entityArrayList.get(i).getTerm().trim();

        viewHolder.tv_name.setText(name);
        viewHolder.tv_rate.setText(rate);
        // Units are appended as plain text: an amount of "5000" shows as "5000元", and a term of
        // "12" below shows as "12个月".
        viewHolder.tv_money.setText(money+"元");
        viewHolder.tv_time.setText(time);
        viewHolder.tv_term.setText(term+"个月");
        MyImageLoader.picassoImage(viewHolder.img_logo,"http://new.loanapp.example"+logo);


        /**
         * 拨打电话
         */
        viewHolder.btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the adapter's context, which must be one that can show a dialog, such
                // as an Activity.
                AlertDialog dialog_qx = new AlertDialog.Builder(context)
                        .setMessage("咨询热线：023-55501234")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_CALL dials at once without going through the dialer,
                                // which is why the CALL_PHONE runtime permission is checked before
                                // the intent starts.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "02355501234");
                                intent.setData(data);
                                // Without the permission, the button press only closes the dialog:
                                // no call is placed and no permission request is made.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                context.startActivity(intent);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        }) .create();
                dialog_qx.show();
            }
        });

        /**
         * 查看详情
         */
        viewHolder.btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position i captured when this listener was created on the current bind,
                // so it matches the record the row now shows.
                String mbanner = jiLuDaiKuan_entityArrayList.get(i).getMurl();
                // murl must be non-null; an empty string makes the button do nothing.
                if(!mbanner.equals("")){
                    toWebView(mbanner);
                }
            }
        });


        return view;
    }

    static class ViewHolder{
        ImageView img_logo;
        TextView tv_name;
        TextView tv_rate;
        TextView tv_money;
        TextView tv_time;
        TextView tv_term;
        Button btn_check;
        Button btn_phone;
    }

    /**
     * 跳转到webView
     * @param murl
     */
    private void toWebView(String murl){
        // The url travels in a Bundle under the key "url", and the activity is started from the
        // adapter's own context.
        Bundle bundle = new Bundle();
        bundle.putString("url",murl);
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
