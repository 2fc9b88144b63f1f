/*
 * Shows a caller-owned list of saved remotes and forwards row taps and long presses, with the
 * row's current position, to listeners that are set after construction. The list is held by
 * reference, so the owner removes items itself and then calls refresh to redraw. Icons are looked
 * up by drawable name each time a row is bound.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.camera.remote.control.universal.forallcamera.cameraremote.listener.OnRemoteClickListener;
import com.camera.remote.control.universal.forallcamera.cameraremote.listener.OnRemoteLongClickListener;
import com.camera.remote.control.universal.forallcamera.cameraremote.model.SavedRemote;

import java.util.ArrayList;

/**
 * One row per saved remote, with its name and the icon of its kind.
 */
public class SavedRemoteAdapter extends RecyclerView.Adapter<SavedRemoteAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared with the owning screen; this adapter never adds items to it or removes them.
     */
    private final ArrayList<SavedRemote> remotes;
    private OnRemoteClickListener clickListener;
    private OnRemoteLongClickListener longClickListener;

    public SavedRemoteAdapter(Context context, ArrayList<SavedRemote> remotes) {
        this.context = context;
        this.remotes = remotes;
    }

    public void setOnRemoteClickListener(OnRemoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnRemoteLongClickListener(OnRemoteLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Shows the list as it is now, after a remote was removed from it.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_saved_remote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        SavedRemote remote = remotes.get(position);
        // Below, a null image name and a name with no matching drawable both end as resource id 0,
        // which leaves the icon empty.
        holder.name.setText(remote.getName());
        // A remote of no known kind has no image name, and so no icon.
        holder.icon.setImageResource(remote.getImageName() == null ? 0
                : context.getResources().getIdentifier(remote.getImageName(), "drawable", context.getPackageName()));
        // Both listeners must be set before the user touches a row, because these handlers call
        // them without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so after a removal and a refresh it matches
                // the list as it now stands.
                clickListener.onRemoteClick(view, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longClickListener.onRemoteLongClick(view, holder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return remotes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.remote_icon);
            name = itemView.findViewById(R.id.remote_name);
        }
    }
}
