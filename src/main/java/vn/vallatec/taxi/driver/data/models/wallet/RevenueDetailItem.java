/*
 * Describes one row of a revenue detail list, where the constructor used fixes a numeric row type:
 * 1 for a title with content, 2 for a title alone and 3 for a title, content and a progress value.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

public class RevenueDetailItem {
    private int type;
    private String title;
    private String content;
    /**
     * Progress value passed to the three-argument constructor; the other two constructors set it
     * to -1.
     */
    private int process;

    public RevenueDetailItem(String title, String content, int process) {
        this.type = 3;
        this.title = title;
        this.content = content;
        this.process = process;
    }

    /**
     * Content stays null for this row type.
     */
    public RevenueDetailItem(String title) {
        this.type = 2;
        this.title = title;
        this.process = -1;
    }

    public RevenueDetailItem(String title, String content) {
        this.type = 1;
        this.title = title;
        this.content = content;
        this.process = -1;
    }

    public String getContent() {
        return this.content;
    }

    public int getProcess() {
        return this.process;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
