/*
 * Lets the user view and change a stored email address: the field is prefilled from the saved
 * preference, and the button checks and saves the new value. Checks run in a fixed order:
 * emptiness, then connectivity, then format. Only when all three pass is the trimmed text written
 * back under the same key and a confirmation dialog shown.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.spinwheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import qualerix.makemoneyfreecash.makemoneyfreegiftcards.R;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.AppUtils;
import qualerix.makemoneyfreecash.makemoneyfreegiftcards.util.Constants;

public class EmailUpdateFragment extends Fragment {

    Button updateButton;
    EditText emailInput;
    String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.makemoney_profileupdate, container, false);

        updateButton=(Button)rootView.findViewById(R.id.b_email_update);
        emailInput=(EditText)rootView.findViewById(R.id.et_email_update);

        // An empty default leaves the field blank when nothing has been saved.
        emailInput.setText(AppUtils.getPreference(getActivity(),Constants.EMAIL_KEY,""));

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes whitespace-only input count as empty.
                if(emailInput.getText().toString().trim().equalsIgnoreCase(""))
                {
                    AppUtils.showToast(getActivity(),"Please Enter Email Address");
                }
                else if(AppUtils.isOnline(getActivity()))
                {
                    // Format is checked only when online, so a malformed address entered offline
                    // gets the no-internet message instead.
                    if(emailInput.getText().toString().trim().matches(EMAIL_PATTERN))
                    {
                        AppUtils.savePreference(getActivity(),Constants.EMAIL_KEY,emailInput.getText().toString().trim());
                        showSuccessDialog(getActivity(),"Update Sucessfully");
                    }
                    else
                    {
                        AppUtils.showToast(getActivity(),"Please Enter Valid Email Address");
                    }
                }
                else
                {
                    AppUtils.showNoInternet(getActivity());
                }
            }
        });

        return rootView;
    }

    public void showSuccessDialog(Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.makemoney_login_success);
        // Back and outside taps don't close it; only the OK text view does.
        dialog.setCancelable(false);
        TextView okButton = (TextView) dialog.findViewById(R.id.tv_login_success_button);
        TextView messageText=(TextView)dialog.findViewById(R.id.tv_login_success_message);
        messageText.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
