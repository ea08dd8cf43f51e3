package unnamed;

public interface ForgetPasswordView extends MvpView{

}
