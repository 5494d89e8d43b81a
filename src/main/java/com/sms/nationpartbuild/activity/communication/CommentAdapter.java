/*
 * Shows a list of comments, one row per comment, and reports row taps by position through a Click
 * callback. The list and the callback are both set after construction and stored as given. Rows
 * are recycled, so every bind sets the reply label's visibility again.
 */
package com.sms.nationpartbuild.activity.communication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sms.nationpartbuild.R;
import com.sms.nationpartbuild.bean.CommunicationBean;

import java.util.List;

/**
 * 评论列表：评论人、回复对象、内容、时间；点击一行回调Click.onclick
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private Context mContext;
    private List<CommunicationBean.Comments> mdata;
    private Click click;

    public CommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not refresh the view; getItemCount
     * reads it, so it must be set before the RecyclerView lays out.
     */
    public void setMdata(List<CommunicationBean.Comments> mdata) {
        this.mdata = mdata;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public interface Click {
        void onclick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CommunicationBean.Comments comments = mdata.get(position);
        holder.tv_name.setText(comments.getFromUserNickName());
        // TextUtils.isEmpty treats null and "" alike, so a comment with no target hides the reply
        // label; for a target nickname A it shows "回复 A".
        if (TextUtils.isEmpty(comments.getToUserNickName())) {
            holder.tv_reply.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly is needed because a recycled holder may still be GONE
            // from an earlier comment that had no target.
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_reply.setText("回复 " + comments.getToUserNickName());
        }
        holder.tv_content.setText(comments.getCommentContent());
        holder.tv_time.setText(comments.getCommentTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdata.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_reply;
        TextView tv_content;
        TextView tv_time;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
