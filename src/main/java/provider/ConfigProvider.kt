package provider

/**
 * Application-wide provider slot held by MyApplication; AppInitializer sets it at start-up.
 */
interface ConfigProvider
