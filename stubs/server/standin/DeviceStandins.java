// Registers the TV box's stand-ins (SystemInfoService, the device-info provider) in Robolectric,
// where the box would have them; call before starting com.dravazo.devicesinfo.MainActivity.
package standin;

import com.dravazo.manager.ISystemInfoService;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

public class DeviceStandins {

	public static void register() {
		SystemInfoService service = new SystemInfoService();
		ShadowServiceManager.addBinderService("SystemInfoService", ISystemInfoService.class, service);
		// ServiceManager.getService hands out the service's own binder, so calls go through SystemInfoServiceProxy.
		Object entry = ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices"))
				.get("SystemInfoService");
		ReflectionHelpers.setField(entry, "cachedBinder", service);
		Robolectric.setupContentProvider(DeviceInfoDataProvider.class, "DravaZoAuthoritiesDataProvider");
	}
}
