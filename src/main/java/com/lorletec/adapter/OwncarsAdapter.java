/*
 * Builds list rows for cars from Owncars entries, each row showing a picture, a type, a label and
 * a connection icon. getView reuses rows through an OwnCarsViewHolder kept in each view's tag. It
 * loads the picture from the server with FinalBitmap when a path is present and falls back to a
 * bundled image otherwise. The list comes from the constructor or from setList. getCount returns 0
 * when the list is null, but getItem and getView index into it directly.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bean.Owncars;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.OwnCarsViewHolder;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class OwncarsAdapter extends BaseAdapter {
    private ArrayList<Owncars> list;
    private Context mcontext;

    public ArrayList<Owncars> getList() {
        return list;
    }

    public void setList(ArrayList<Owncars> list) {
        this.list = list;
    }

    public OwncarsAdapter(ArrayList<Owncars> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the view can be attached before any data arrives.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        OwnCarsViewHolder ownCarsViewHolder;
        // With no recycled view, the row layout is inflated and its four child views are cached in
        // a new holder.
        if (view == null) {
            ownCarsViewHolder = new OwnCarsViewHolder();
            view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_owncars, null);
            ImageView owncarsImage = (ImageView) view1.findViewById(R.id.item_owncars_img);
            ImageView carswifitype = (ImageView) view1.findViewById(R.id.owncars_wifitype);
            TextView ownCarsType = (TextView) view1.findViewById(R.id.owncars_type);
            TextView ownCarsLabel = (TextView) view1.findViewById(R.id.owncars_label);
            ownCarsViewHolder.setOwncars_img(owncarsImage);
            ownCarsViewHolder.setOwncars_type(ownCarsType);
            ownCarsViewHolder.setOwncars_label(ownCarsLabel);
            ownCarsViewHolder.setOwncars_wifi_type(carswifitype);
            view1.setTag(ownCarsViewHolder);
        } else {
            view1 = view;
            ownCarsViewHolder = (OwnCarsViewHolder) view.getTag();
        }
        Log.i("Owncar_img", String.valueOf(list.get(i).getOwncar_img()));
        // A path counts as missing when it is null, empty, or the literal text "null", and then
        // the bundled testimage is shown. Setting that image explicitly also replaces any picture
        // left behind by a recycled row.
        if (list.get(i).getOwncar_img() != null && !list.get(i).getOwncar_img().isEmpty() && !list.get(i).getOwncar_img().equals("null")) {

            FinalBitmap fb = FinalBitmap.create(mcontext);
            Log.i("Owncar_img",list.get(i).getOwncar_img().substring(1)+"");
            // substring(1) drops the first character of the stored path before it is appended to
            // the server base. For example, "/img/car1.jpg" becomes "img/car1.jpg".
            fb.display(ownCarsViewHolder.getOwncars_img(), "http://obd.service.example:8980/" + list.get(i).getOwncar_img().substring(1));
        }else {
            ownCarsViewHolder.getOwncars_img().setImageResource(R.drawable.testimage);
        }
        ownCarsViewHolder.getOwncars_type().setText(list.get(i).getOwncar_type());
        ownCarsViewHolder.getOwncars_label().setText(list.get(i).getOwncar_label());
        // wifitype is a numeric string. A null or non-numeric value makes parseInt throw, which
        // ends this getView call.
        int wifitype= Integer.parseInt(list.get(i).getWifitype());
        // Values 3 and 2 show an icon and any other value hides it, so a recycled view does not
        // keep another car's icon.
        switch (wifitype){
            // Value 6, like 1 and the default branch, hides the icon.
            case 6:
                ownCarsViewHolder.getOwncars_wifi_type().setVisibility(View.GONE);
                break;
            case 3:

                ownCarsViewHolder.getOwncars_wifi_type().setVisibility(View.VISIBLE);
                ownCarsViewHolder.getOwncars_wifi_type().setImageResource(R.drawable.owncarswifi);
                break;
            case 2:

                ownCarsViewHolder.getOwncars_wifi_type().setVisibility(View.VISIBLE);
                ownCarsViewHolder.getOwncars_wifi_type().setImageResource(R.drawable.owncarslanya);
                break;
            case 1:
            default:

                ownCarsViewHolder.getOwncars_wifi_type().setVisibility(View.GONE);
                break;

        }

        return view1;
    }
}
