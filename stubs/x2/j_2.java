// Stand-in for Material's TextWatcherAdapter (renamed helper): Material is replaced (CONVENTIONS.md "Libraries").
package x2;

import android.text.Editable;
import android.text.TextWatcher;

public class j_2 implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
