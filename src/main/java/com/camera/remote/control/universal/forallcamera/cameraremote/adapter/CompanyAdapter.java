/*
 * Binds a list of company names to rows and, on a tap, starts the pairing screen. The device type
 * for that screen is read from SelectCompanyActivity's static field. It passes four extras: the
 * raw id, the company, the upper-cased type, and the asset file from remoteFile. setItems swaps
 * the whole list and toggles the company screen's static no-data view, so that view must already
 * be set when it is called.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.RemotePairedActivity;
import com.camera.remote.control.universal.forallcamera.cameraremote.activity.SelectCompanyActivity;

import java.util.ArrayList;

/**
 * One row per company. A tap opens the pairing screen for that company and the chosen kind of
 * device.
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {

    private final Context context;
    /**
     * Not final because setItems replaces the list reference rather than changing its contents.
     */
    private ArrayList<String> companies;

    public CompanyAdapter(Context context, ArrayList<String> companies) {
        this.context = context;
        this.companies = companies;
    }

    /**
     * Shows these companies instead, and the no-data text when there are none.
     */
    public void setItems(ArrayList<String> companies) {
        this.companies = companies;
        SelectCompanyActivity.noDataText.setVisibility(companies.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    /**
     * The asset that holds the remotes of a kind of device. SaveRemoteActivity maps the saved
     * file's name back to the kind by the same word.
     */
    static String remoteFile(String deviceType) {
        // Matching ignores case, so "TV" and "tv" both give objects.txt; an unknown id such as
        // "vcr" returns null, and a null id throws at toLowerCase.
        switch (deviceType.toLowerCase()) {
            case "tv":
                return "objects.txt";
            case "stb":
                return "sounds.txt";
            case "ac":
                return "fonts.txt";
            case "camera":
                return "controls.txt";
            case "av":
                return "animations.txt";
            case "project":
                return "proj.txt";
            case "dvd":
                return "customs.txt";
            case "fan":
                return "fan.txt";
            case "wifidevice":
                return "wifidevice.txt";
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.name.setText(companies.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the row is tapped, not when it is bound, so a row always uses the type
                // the company screen holds at tap time.
                String deviceType = SelectCompanyActivity.deviceType;
                Intent intent = new Intent(context, RemotePairedActivity.class);
                intent.putExtra("id", deviceType);
                // getAdapterPosition rather than the bound position, so the name is still right if
                // the list has shifted since binding.
                intent.putExtra("name", companies.get(holder.getAdapterPosition()));
                // Example: the id "stb" gives the type "STB" and the file sounds.txt, so the
                // pairing screen receives both spellings.
                intent.putExtra("type", deviceType.toUpperCase());
                intent.putExtra("filename", remoteFile(deviceType));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.company_name);
        }
    }
}
