/*
 * Lets the user enter text, or receive it from another app, and pick a conversion from a spinner,
 * then starts ResultActivity with the extras "data", "action" and "type". The spinner is filled
 * from the keys of the Methods singleton's encoding map. Each selection stores that key's value in
 * selectedItem and currentAction, which the Encode and Decode click handlers later send. Decode
 * first checks that the text decodes as Base64 and starts ResultActivity only when that check
 * passes.
 */
package gns.com.EncodeDecode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gns.com.EncodeDecode.utils.Methods;

/**
 * An activity to get input from user.
 * and perform required encoding decoding things.
 */
public class InputActivity extends AppCompatActivity {

    /**
     * Input field that the Encode, Decode and Clear handlers read or reset, and that shared text
     * fills.
     */
    private TextView textView;
    private Button btnEncode, btnDecode, btnClear;
    private Methods methods;
    /**
     * Action key mapped to the chosen spinner name. Both switch statements need it set, because
     * switching on a null String throws NullPointerException.
     */
    public String selectedItem;
    /**
     * Copy of selectedItem that the Decode handler sends as its action.
     */
    private String currentAction;
    /**
     * Set to 0 when the Base64 check passes and 1 when it throws; Decode starts ResultActivity
     * only when it is 0.
     */
    int flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("7D1FAE2A1642258382C77EBE65E55D32")
                .build();
        mAdView.loadAd(adRequest);
        textView = findViewById(R.id.txtmessage);
        btnEncode = findViewById(R.id.btnEncode);
        btnDecode = findViewById(R.id.btnDecode);
        btnClear = findViewById(R.id.btnClear);

        // Same Methods instance supplies the spinner names and the name-to-action lookup in
        // decideMethod.
        methods = Methods.getInstance();
        Spinner spinner = findViewById(R.id.methods_spinner);
        // Spinner shows the map's keys (display names) in its key iteration order; the values are
        // only looked up on selection.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, methods.getEncList().keySet().toArray(new String[methods.getEncList().size()]));
        adapter.setDropDownViewResource(R.layout.select_dialog_singlechoice_material);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                    // Each selection reworks the button labels and the stored action.
                    decideMethod();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

            private void decideMethod(){
                Spinner spinner = findViewById(R.id.methods_spinner);
                //look up the action key of the selected method name
                selectedItem = methods.getEncList().get(spinner.getSelectedItem().toString());
                // Hides Decode by default so that only the "b64enc" case shows it again.
                btnDecode.setVisibility(View.GONE);
                currentAction = selectedItem;
                // For example, a name that maps to "b64enc" shows "Encode" and "Decode"; any other
                // value shows a single "Convert" button.
                switch (selectedItem){
                    case "b64enc":
                        btnEncode.setText("Encode");
                        btnDecode.setText("Decode");
                        btnDecode.setVisibility(View.VISIBLE);
                        break;
                    default:
                        btnDecode.setVisibility(View.GONE);
                        btnEncode.setText("Convert");
                        break;
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("");
            }
        });

        btnEncode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InputActivity.this, ResultActivity.class);
                intent.putExtra("data", textView.getText().toString());
                intent.putExtra("action", selectedItem);
                // Type defaults to "general"; for "b64enc" the later putExtra with the same key
                // replaces it with "encode".
                intent.putExtra("type", "general");
                switch (selectedItem){
                    case "b64enc":
                        intent.putExtra("type", "encode");
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        btnDecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // only checks that the input is valid Base64
                    byte[] data = Base64.decode(textView.getText().toString(), Base64.DEFAULT);
                    new String(data, 0, data.length);
                    flag = 0;
                }catch (IllegalArgumentException e){
                    flag = 1;
                    Toast.makeText(InputActivity.this, "Invalid data to decode!", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    flag = 1;
                    Toast.makeText(InputActivity.this, "Invalid data to decode!", Toast.LENGTH_SHORT).show();
                }
                if(flag==0){
                    Intent intent = new Intent(InputActivity.this, ResultActivity.class);
                    intent.putExtra("data", textView.getText().toString());
                    intent.putExtra("type", "decode");
                    // Sends currentAction rather than reading the spinner again.
                    intent.putExtra("action", currentAction);
                    startActivity(intent);
                }
            }
        });


        // Runs after the listeners are wired, so shared text only fills the field; it starts no
        // conversion.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Text is accepted only for ACTION_SEND with a "text/plain" MIME type; other intents leave
        // the field empty.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                outSideNewText(intent); // Handle text being sent
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_input, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * @param intent contains the data sent to activity from any other app.
     *
     */
    private void outSideNewText(Intent intent){
        TextView txtmessage = findViewById(R.id.txtmessage);
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        // A share with no EXTRA_TEXT leaves the field's current text unchanged.
        if (sharedText != null) {
            txtmessage.setText(sharedText);
        }
    }
}
