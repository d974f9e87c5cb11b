/*
 * Sends the entered user name and password to the login endpoint. On success it stores the
 * returned user and token through PreferenceService, opens EntityHomeActivity and closes itself.
 * Empty fields are caught before any request is made. An unsuccessful reply shows the server's
 * message, a reply with no body shows a generic server error, and a network failure shows the
 * connection message.
 */
package com.melreren.asifali.entityadminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.requestmodel.LoginrequestModel;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The entity owner logs in with a user name and password; the user and its token are saved and
 * the entity home opens.
 */
public class LoginActivity extends AppCompatActivity {

    EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Login");
        username = findViewById(R.id.et_username);
        password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are checked as typed, so a value of only spaces passes this check.
                if (username.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter user name and password", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
    }

    private void login() {
        LoginrequestModel model = new LoginrequestModel();
        model.setUsername(username.getText().toString());
        model.setPassword(password.getText().toString());
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        apiService.getLogin(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The user is read from the first data entry of the reply.
                    UserModel user = response.body().getData().get(0).getUser();
                    PreferenceService preferenceService = PreferenceService.getInstance(getApplicationContext());
                    // Saved under pref_key_user; EntitySplashActivity and the entity screens read
                    // the user back through getUser, for example for its entity id.
                    preferenceService.saveUser("pref_key_user", user);
                    // The token is stored under its own key, next to the user.
                    preferenceService.saveString("pref_key_token", user.getToken());
                    startActivity(new Intent(getApplicationContext(), EntityHomeActivity.class));
                    // finish removes the login screen, so Back from the home screen does not
                    // return here.
                    finish();
                } else if (response.body() != null) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), GlobalConstants.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
