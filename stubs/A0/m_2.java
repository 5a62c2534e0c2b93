// Stand-in: androidx.work.impl.StartStopToken under its minified name; holds the real token (a final class).
package A0;

import androidx.work.impl.StartStopToken;

public final class m_2 {
    public final StartStopToken token;

    public m_2(StartStopToken token) {
        this.token = token;
    }
}
