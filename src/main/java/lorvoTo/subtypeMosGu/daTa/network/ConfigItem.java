/*
 * Holds one configuration entry's settings as plain mutable fields with getters and setters. A new
 * item starts empty: text fields are empty strings, the switch is off and every number is zero. It
 * has no logic of its own; SessionState keeps a list of these entries.
 */
package lorvoTo.subtypeMosGu.daTa.network;

public class ConfigItem {
    private String title;   // 标题
    private boolean enabled;    // 开关
    private String label;
    private int weight; //渲染权重
    private int count;  //展示次数
    private int priority;   //优先级
    private int limit;
    private int status;

    public int getStatus(){
        return this.status;
    }
    public void setStatus(int status){
        this.status = status;
    }

    public int getPriority(){
        return this.priority;
    }
    public void setPriority(int priority){
        this.priority= priority;
    }

    //获取渲染权重
    public int getWeight(){
        return this.weight;
    }
    public void setWeight(int weight){this.weight = weight;}

    public String getLabel(){
        return this.label;
    }
    public void setLabel(String label){this.label = label;}

    //获取展示次数
    public int getCount(){
        return this.count;
    }
    public void setCount(int count){this.count = count;}

    public String getTitle(){
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public boolean isEnabled(){
        return this.enabled;
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public int getLimit(){
        return this.limit;
    }
    public void setLimit(int limit){
        this.limit = limit;
    }


    /**
     * Priority is not assigned here, but Java's default still leaves it at 0, so a new item
     * matches the zero state of the other numbers.
     */
    public ConfigItem(){
        this.title = "";
        this.enabled = false;
        this.label = "";
        this.weight = 0;
        this.count = 0;
        this.limit = 0;
        this.status = 0;
    }
}
