/*
 * Collects a written problem report and hands it, as a plain-text send with a fixed subject, to
 * whichever app the user picks from a system chooser; the form closes as soon as the chooser is
 * started.
 */
package com.camera.remote.control.universal.forallcamera.cameraremote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.remote.control.universal.forallcamera.cameraremote.R;

/**
 * Reports a remote that does not work: the written report goes to the share and mail apps.
 */
public class AddTicketActivity extends AppCompatActivity {

    EditText ticketInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        ticketInput = findViewById(R.id.ed_ticket);
        findViewById(R.id.send_ticket).setOnClickListener(view -> sendTicket());
    }

    private void sendTicket() {
        // Trimmed first, so input of only spaces counts as empty and is refused with a toast, and
        // the form stays open.
        String report = ticketInput.getText().toString().trim();
        if (report.isEmpty()) {
            Toast.makeText(this, "Please describe the problem", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.not_working));
        intent.putExtra(Intent.EXTRA_TEXT, report);
        startActivity(Intent.createChooser(intent, "Send report"));
        // Finishing here means the user comes back to the remote screen, not to this form, after
        // the chooser.
        finish();
    }
}
