package tenant

/** Answer of the tenant-id lookup for a business unit. */
data class TenantResponse(val tenantId: String?)
