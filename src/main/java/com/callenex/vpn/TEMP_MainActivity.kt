// TEMPORARY stand-in for integration: delete when the real MainActivity is merged
package com.callenex.vpn

import androidx.activity.ComponentActivity

class MainActivity : ComponentActivity()
