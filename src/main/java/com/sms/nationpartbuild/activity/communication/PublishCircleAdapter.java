/*
 * Lays out the pictures chosen for a post plus an add slot, taking the list and a two-method
 * callback after construction. Each item's type decides the cell: type 1 shows only the add label,
 * and any other type shows its file as an image with a delete label. Taps report the adapter
 * position to onadd or ondelete.
 */
package com.sms.nationpartbuild.activity.communication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sms.nationpartbuild.R;

import java.util.List;

import sms.com.popularmode.utils.GlideUtils;

/**
 * 发布图片九宫格：type 1为添加按钮，其余显示图片和删除按钮
 */
public class PublishCircleAdapter extends RecyclerView.Adapter<PublishCircleAdapter.MyViewHolder> {
    private Context mContext;
    private List<PublicImgBean> mdata;
    private Click click;

    public PublishCircleAdapter(Context context) {
        this.mContext = context;
    }

    public void setMdata(List<PublicImgBean> mdata) {
        this.mdata = mdata;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public interface Click {
        void ondelete(int position);

        void onadd(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_publish_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final boolean isadd = mdata.get(position).getType() == 1;
        // All three visibilities are set on every bind because holders are recycled between add
        // cells and picture cells.
        holder.tv_add.setVisibility(isadd ? View.VISIBLE : View.GONE);
        holder.iv_pic.setVisibility(isadd ? View.GONE : View.VISIBLE);
        holder.tv_delete.setVisibility(isadd ? View.GONE : View.VISIBLE);
        if (!isadd) {
            GlideUtils.fileimg(mContext, mdata.get(position).getFile(), holder.iv_pic);
        }
        // Both listeners are set on every cell, but a GONE label receives no taps, so an add cell
        // never reports ondelete. For example, items [picture, picture, add] give delete labels at
        // 0 and 1 and the add label at 2, whose tap calls onadd(2).
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onadd(position);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.ondelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_add;
        TextView tv_delete;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_add = itemView.findViewById(R.id.tv_add);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
