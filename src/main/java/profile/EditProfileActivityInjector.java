package profile;

import com.beldavik.android.user.settings.EditProfileActivity;

public interface EditProfileActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectActivity(EditProfileActivity instance);
}
