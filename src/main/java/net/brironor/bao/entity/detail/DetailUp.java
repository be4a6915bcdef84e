/*
 * Groups the two sides of a detail header: a TeamInfoBean and a DetailUpBean for each of left and
 * right, plus a pageType. Fields are public, the setters only assign, and pageType accepts any int
 * without checking it.
 */
package net.brironor.bao.entity.detail;

public class DetailUp {
    public int pageType;
    public TeamInfoBean leftTeam;
    public TeamInfoBean rightTeam;
    public DetailUpBean leftDetailUpBean;
    public DetailUpBean rightDetailUpBean;

    public void setLeftTeam(TeamInfoBean leftTeam) {
        this.leftTeam = leftTeam;
    }

    public void setRightTeam(TeamInfoBean rightTeam) {
        this.rightTeam = rightTeam;
    }

    public void setLeftDetailUpBean(DetailUpBean leftDetailUpBean) {
        this.leftDetailUpBean = leftDetailUpBean;
    }

    public void setRightDetailUpBean(DetailUpBean rightDetailUpBean) {
        this.rightDetailUpBean = rightDetailUpBean;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
