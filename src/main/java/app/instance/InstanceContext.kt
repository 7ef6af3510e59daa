package app.instance


/**
 * Only parameters may be null; koin and scope are always required.
 */
class InstanceContext(val koin: yl.a_2, val scope: im.d, val parameters: fm.a_2?)
