package gns.com.EncodeDecode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.TextView;

import gns.com.EncodeDecode.utils.Methods;

/**
 * An activity to show the result of the method chosen in InputActivity.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        TextView txtresult = findViewById(R.id.txtresult);

        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        switch (intent.getStringExtra("type")){
            case "encode":
                txtresult.setText(Base64.encodeToString(data.getBytes(), Base64.DEFAULT));
                break;
            case "decode":
                // InputActivity has already checked that data is valid Base64.
                byte[] decoded = Base64.decode(data, Base64.DEFAULT);
                txtresult.setText(new String(decoded, 0, decoded.length));
                break;
            default:
                // execMethod needs a non-null second argument to find the method.
                txtresult.setText(Methods.getInstance().execMethod(intent.getStringExtra("action"), data, ""));
                break;
        }
    }
}
