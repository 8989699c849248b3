#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path and
# compiles the app's and the libraries' resources with Debian's aapt v1 into target/app.ap_ and R.
set -euo pipefail
cd "$(dirname "$0")/.."
SDK=${1:-34}
T=target
X=$T/aar/x
mkdir -p $X $T/classes $T/test-classes $T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar, class folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$X/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        # aapt2-era syntax that aapt v1 rejects
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' {} +
        fi
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    true
}

RES=(-S src/main/res)
PKGS="com.easy.app:com.easy.view:com.easy.upgrade:com.luck.picture.lib:com.yalantis.ucrop:com.gyf.barlibrary:com.bigkoo.pickerview"
for aar in $T/aar/main/*.aar; do
    unpack "$aar" $T/classes
    dir=$X/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
for aar in $T/aar/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" $T/test-classes
done

# Layouts of the libraries refer forward to ids declared nowhere else: declare every id name once.
IDS=$T/aar/ids/values
mkdir -p $IDS
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res $X/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > $IDS/ids.xml
RES+=(-S $T/aar/ids)

aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 \
    --target-sdk-version "$SDK" -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$PKGS"
