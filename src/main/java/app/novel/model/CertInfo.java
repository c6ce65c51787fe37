/*
 * Plain public-field record of a certificate's name, validity window, expiry flags and remark,
 * with toString for logging.
 */
package app.novel.model;

import java.util.Arrays;
import java.util.Date;

// 证书信息
public class CertInfo {
    /**
     * A two-slot array whose slots start null, printed through Arrays.toString.
     */
    public Date[] validityPeriod = new Date[2];
    public boolean expired;
    public String name;
    public boolean notYetValid;
    public String remark;

    @Override
    public String toString() {
        return "CertInfo{" +
                "validityPeriod=" + Arrays.toString(validityPeriod) +
                ", isExpired=" + expired +
                ", name='" + name + '\'' +
                ", isNotYetValid=" + notYetValid +
                '}';
    }
}
