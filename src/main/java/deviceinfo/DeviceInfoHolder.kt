/*
 * Exposes one shared DeviceInfo, with every default implementation, as the companion of
 * DeviceInfoHolder.
 */
package deviceinfo

class DeviceInfoHolder {
    companion object DeviceInfoImpl : DeviceInfo()
}
