// Stand-in: androidx.appcompat.app.AppCompatActivity under a readable name.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
