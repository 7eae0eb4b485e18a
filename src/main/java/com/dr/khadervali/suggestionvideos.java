/*
 * RecyclerView adapter that lists products with their name, movie name and a thumbnail. Tapping a
 * row or its thumbnail asks the hosting VideoPlayActivity to play that item. Thumbnails load
 * through Glide from an address built from each product's getUrl value.
 */
package com.dr.khadervali;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class suggestionvideos extends RecyclerView.Adapter<suggestionvideos.Myvieholder> {

    private Context context;
    List<Product> products;
    SharedPreference preferences;
    SharedPreferenceF favoritePreferences;
    ArrayList<Integer> itemIds;
    private String img_url;

    /**
     * The list is kept by reference. context must be a VideoPlayActivity, because both click
     * handlers cast it to one.
     */
    public suggestionvideos(Context context, List<Product> products){
        this.context = context;
        this.products = products;
        preferences = new SharedPreference();
        favoritePreferences = new SharedPreferenceF();
        itemIds = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public void onBindViewHolder(final Myvieholder holder, final int position) {
        holder.title.setText(products.get(position).getName());
        holder.movieName.setText(products.get(position).getMovie_name());
        // img_url is a field rewritten on every bind; only the value from the current call is
        // used.
        img_url = "http://img.youtube.com/vi/"+products.get(position).getUrl()+"/0.jpg";
        // Center-crops into the ImageView and shows the app icon while loading and on failure.
        // thumbnail(0.5f) first shows a half-resolution preview of the same image.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.placeholder(R.mipmap.dr_icon);
        requestOptions.error(R.mipmap.dr_icon);
        Glide.with(context)
                .load(img_url)
                .thumbnail(0.5f)
                .apply(requestOptions)
                .into(holder.thumbnail);
        // Row and thumbnail share one action. position is the index captured when this holder was
        // last bound.
        holder.video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity activity = (VideoPlayActivity) context;
                activity.setVideoplay(products.get(position), position);
            }
        });

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity activity = (VideoPlayActivity) context;
                activity.setVideoplay(products.get(position), position);
            }
        });

    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.suggestions_layout, null);
        return new Myvieholder(view);
    }
    /**
     * Looks up the four views once per created row so later binds reuse them.
     */
    public class Myvieholder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView movieName;
        public LinearLayout video_layout;
        public ImageView thumbnail;
        public Myvieholder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.song_title);
            movieName = itemView.findViewById(R.id.song_author);
            thumbnail = itemView.findViewById(R.id.song_cover);
            video_layout = itemView.findViewById(R.id.video_layout);
        }

    }
}
