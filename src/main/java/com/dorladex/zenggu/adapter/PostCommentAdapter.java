/*
 * Binds a list of CommentEntity items to rows showing the commenter's avatar and name, the comment
 * text, a nested reply list built from the comment's JSON txt field, and a creation time shown as
 * relative or absolute. The host supplies the list through the constructor or reflash, and
 * registers its listeners through setCommentClick and setHeadImgClick. getView wires each row's
 * reply area and avatar to those listeners with the row position. Both listeners must be set
 * before a row can be tapped, since the click handlers call them without checks.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.NoScrollListView;
import com.dorladex.zenggu.entity.CommentEntity;
import com.dorladex.zenggu.interfaces.CommentHeadListener;
import com.dorladex.zenggu.interfaces.CommentListener;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PublicFunction;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostCommentAdapter extends BaseAdapter {

    List<CommentEntity> commentList;
    Context context;

    CommentListener commentListener;

    public PostCommentAdapter(Context context, List<CommentEntity> commentList) {
        this.commentList = commentList;
        this.context = context;
    }

    /**
     * Stores the caller's list reference without copying it, then asks the attached view to rebind
     * every visible row.
     */
    public void reflash(List<CommentEntity> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    CommentHeadListener commentHeadListener;

    public void setCommentClick(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setHeadImgClick(CommentHeadListener commentHeadListener) {
        this.commentHeadListener = commentHeadListener;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int i) {
        return commentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an item across reflash calls.
        return i;
    }

    /**
     * Caches one inflated row's child views in the row's tag, so a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        CircleImageView user_headm;
        TextView username, comment_content, comment_time;
        NoScrollListView huifu_comment;
        ImageView callback_comment;
        LinearLayout callback_comment_container;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available. Otherwise the holder saved by
        // setTag is reused, and every field below is overwritten for the new position.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(
                    R.layout.comment_item_post_layout2,
                    null);
            holder = new ViewHolder();

            holder.user_headm = view.findViewById(R.id.user_headm);
            holder.username = view.findViewById(R.id.username);
            holder.comment_content = view.findViewById(R.id.comment_content);
            holder.callback_comment = view.findViewById(R.id.callback_comment);
            holder.huifu_comment = view.findViewById(R.id.huifu_comment);
            holder.comment_time = view.findViewById(R.id.comment_time);
            holder.callback_comment_container = view.findViewById(R.id.callback_comment_container);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {

            ImageLoadUtils.glideDefaultIcon(context, commentList.get(i).getHeader(), holder.user_headm);

            // Listeners are attached on every bind, not only at inflate time, so a recycled row
            // reports its current position i rather than the one it was built for.
            holder.callback_comment_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentListener.commentClick(i);
                }
            });

            holder.user_headm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentHeadListener.headClick(i);
                }
            });

            holder.username.setText(PublicFunction.getEmoji(commentList.get(i).getNickname()));
            holder.comment_content.setText(PublicFunction.getEmoji(commentList.get(i).getComment()));

            // A null or non-array txt throws here and hides the reply list. An empty array also
            // hides it. If any reply fails to convert, the reply list is hidden too.
            try {
                // Gson reads each array element into a CommentEntity, and the reply list gets a
                // fresh CallBackAdapter on every bind.
                List<CommentEntity> replyList = new ArrayList<>();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(commentList.get(i).getTxt()).getAsJsonArray();
                if (array.size() > 0) {
                    // VISIBLE is set explicitly because a recycled row may have been hidden by an
                    // earlier item with no replies.
                    holder.huifu_comment.setVisibility(View.VISIBLE);
                    try {
                        Gson gson = new Gson();

                        for (int index = 0; index < array.size(); index++) {
                            JsonObject object = array.get(index).getAsJsonObject();
                            CommentEntity entity = gson.fromJson(object, CommentEntity.class);
                            replyList.add(entity);
                        }

                        CallBackAdapter adapter = new CallBackAdapter(context, replyList);
                        holder.huifu_comment.setAdapter(adapter);
                    } catch (Exception e) {
                        holder.huifu_comment.setVisibility(View.GONE);
                    }
                } else {
                    holder.huifu_comment.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.huifu_comment.setVisibility(View.GONE);
            }

            try {
                SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The current time and the creation stamp are both formatted by stampToDates and
                // parsed back with the yyyy-MM-dd HH:mm pattern, so differentDays compares
                // minute-precision dates. If the stampToDates output does not match that pattern,
                // parse throws and the catch below shows the formatted date.
                Long x = System.currentTimeMillis();
                String time = PublicFunction.stampToDates(String.valueOf(x));
                String ct = PublicFunction.stampToDates(commentList.get(i).getCreatetime());
                Date to = ft.parse(time);
                Date create = ft.parse(ct);

                if (PublicFunction.differentDays(to, create) < 1) {
                    // Counts elapsed whole minutes, reading getCreatetime as epoch milliseconds. A
                    // comment created 330000 ms ago gives 330000 / 60000 = 5, shown as 5分钟前 (5
                    // minutes ago). Anything under 60000 ms, or a creation time ahead of now,
                    // gives 0 or less and shows 刚刚 (just now). Sixty minutes or more falls back to
                    // the formatted date.
                    Long c = (x - Long.parseLong(commentList.get(i).getCreatetime())) / (60 * 1000);
                    if (c < 60) {
                        if (c <= 0) {
                            ct = "刚刚";
                        } else {
                            ct = c + "分钟前";
                        }
                    } else {
                        ct = PublicFunction.stampToDates(commentList.get(i).getCreatetime());
                    }
                } else {
                    ct = PublicFunction.stampToDates(commentList.get(i).getCreatetime());
                }

                holder.comment_time.setText(ct);
            } catch (Exception e) {
                // Reached when the formatted text cannot be parsed or createtime is not a number,
                // and shows the plain formatted date. If this call throws as well, the outer catch
                // keeps the recycled row's old time text.
                holder.comment_time.setText(PublicFunction.stampToDates(commentList.get(i).getCreatetime()));
            }

        } catch (Exception e) {
            // a row that fails to bind is left as it is
        }

        return view;
    }
}
