package yu.yftz.crhserviceguide.bean;

//底部切换栏对象
public class MainTabBean {
}
